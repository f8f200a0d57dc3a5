package app.adapter.model

import java.io.Serializable

/**
 * An item that picks which cards a list shows; passed to screens through their arguments.
 */
interface Identifiable : Serializable
