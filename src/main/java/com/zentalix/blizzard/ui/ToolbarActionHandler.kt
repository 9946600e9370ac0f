package com.zentalix.blizzard.ui

import androidx.appcompat.widget.SearchView

/**
 * Implemented by the screens that take MainActivity's toolbar filter and search actions; the
 * activity forwards both to the handler registered with setToolbarHandler.
 */
interface ToolbarActionHandler {
    fun onFilterClick()
    fun onSearchClick()
    fun getSearchView(): SearchView?
}
