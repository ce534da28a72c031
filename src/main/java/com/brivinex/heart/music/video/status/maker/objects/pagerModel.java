/*
 * Holds one page's number together with a list of integers; the list is kept and returned as the
 * same reference, so a change made through any holder of it shows in this object too.
 */
package com.brivinex.heart.music.video.status.maker.objects;

import java.util.ArrayList;

public class pagerModel {
    private ArrayList<Integer> integers;
    private int pageno;

    public pagerModel(int pageno,ArrayList<Integer> integers) {
        this.pageno=pageno;
        this.integers = integers;
    }

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    public ArrayList<Integer> getIntegers() {
        return integers;
    }

    public void setIntegers(ArrayList<Integer> integers) {
        this.integers = integers;
    }
}
