// Stand-in for the maker's utility library's log: prints the line.
package com.melrazo.coroutil.util;

public final class CULog {
    public static void dbg(String message) {
        System.out.println(message);
    }
}
