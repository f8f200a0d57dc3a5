/*
 * Abstract parent that makes every socket message a bus event.
 */
package app.socket2

import app.bus.BusEvent

abstract class SocketMessageBase : BusEvent
