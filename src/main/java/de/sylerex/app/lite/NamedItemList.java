/*
 * Holds a name and a mutable, untyped list of items that callers fill directly.
 */
package de.sylerex.app.lite;

import java.util.ArrayList;
import java.util.List;

/** Named list of items **/
public class NamedItemList {
    /**
     * The list itself is final, but its contents and the name can change.
     */
    public final List items =  new ArrayList();
    public String name;

    public NamedItemList(String name) {
        this.name = name;
    }

}
