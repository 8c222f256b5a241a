/*
 * Marker wrapping any object so MultiTypeAdapter renders it as a header row.
 */
package com.dalvavio.support.ui.recycler;

public class HeaderItem
{
    public Object item;
    public HeaderItem(Object item)
    {
        this.item = item;
    }
    public HeaderItem()
    {

    }
}
