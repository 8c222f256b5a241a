/*
 * Value row element whose equality and hash follow the wrapped object's toString, which
 * MultiTypeAdapter's indexed insert uses for deduplication.
 */
package com.dalvavio.support.ui.recycler;

public class ValueItem {
    public Object item;
    public ValueItem(){

    }
    public ValueItem(Object item){
        this.item = item;
    }

    @Override
    public boolean equals(Object o) {
        if (item != null && o instanceof ValueItem) {
            ValueItem i = (ValueItem) o;
            // Example: ValueItem(5) equals ValueItem("5") since both print "5"; a null item falls
            // back to identity.
            return i.item != null && item.toString().equals(i.item.toString());
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return item == null ? super.hashCode() : item.toString().hashCode();
    }
}
