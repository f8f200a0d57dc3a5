package evnetix

import app.mvi.AndroidInjector

/**
 * One-off actions of the drafts screen beside its state. The drafts list sends none: a tap opens
 * the card through the router.
 */
sealed class DraftEffect : AndroidInjector
