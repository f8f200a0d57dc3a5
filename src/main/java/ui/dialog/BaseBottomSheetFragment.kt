package ui.dialog

/**
 * The pickers (organisations, boards, share org select) extend the base bottom sheet under this
 * name; it is the app's one bottom sheet fragment, app.dialog.BottomSheetFragment.
 */
typealias BaseBottomSheetFragment = app.dialog.BottomSheetFragment
