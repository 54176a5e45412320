package com.example.json;

/**
 * 父亲类
 * 
 *
 */
public class Parent {
    /**
     * Child declares its own fields with the same names; these are hidden there, not overridden.
     * Transient, so that Gson writes the Child's pair alone instead of refusing the clash.
     */
    private transient int level = 10;
    private transient String name = "abc";
}
