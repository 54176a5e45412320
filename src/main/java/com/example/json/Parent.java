package com.example.json;

/**
 * 父亲类
 * 
 *
 */
public class Parent {
    /**
     * Child declares its own fields with the same names; these are hidden there, not overridden.
     */
    private int level = 10;
    private String name = "abc";
}
