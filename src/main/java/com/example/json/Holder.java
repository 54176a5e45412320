/*
 * Field typed Parent but holding a Child, serialized by JsonDemo.
 */
package com.example.json;

/**
 * 拥有孩子的类
 * 
 * 
 */
public class Holder {
    private Parent parent = new Child();
}
