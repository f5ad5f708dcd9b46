// Stand-in for the ZBar Android binding (com.yanzhenjie.zbar, not served): the symbols of one scan.
package com.yanzhenjie.zbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The symbols the last scan found.
 */
public class SymbolSet implements Iterable<Symbol> {
    final List<Symbol> symbols = new ArrayList<>();

    public int size() {
        return symbols.size();
    }

    @Override
    public Iterator<Symbol> iterator() {
        return symbols.iterator();
    }
}
