/*
 * Generic single-value holder used to show Gson round-tripping a parameterized type.
 */
package com.example.json;

public class Box<T> {
    public T value;
}
