/*
 * Parent subclass with its own level and name defaults, held by Holder.
 */
package com.example.json;

/**
 * 孩子类
 * 
 *
 */
public class Child extends Parent {
    private int level = 20;
    private String name = "def";
}
