package com.obvolia.android.ui.media.view

/**
 * Marks file-list screens and adds nothing beyond the shared media list contract.
 */
interface IChatFileListView : IChatMediaListView
