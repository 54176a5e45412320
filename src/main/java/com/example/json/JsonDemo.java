/*
 * Demonstrates Gson round trips: writing a Holder and reading the text back as an untyped Object,
 * and writing a boxed integer list then reading it back through a TypeToken.
 */
package com.example.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

/**
 * JSON 示例
 * 
 *
 */
public class JsonDemo {

    private Gson gson = new Gson();

    public JsonDemo() {
        runObjectDemo();
    }

    /**
     * json 中的数据转换为指定的类
     */
    private void runObjectDemo() {
        Holder holder = new Holder();
        String json = gson.toJson(holder);

        // json 转换为 Object 对象
        System.out.println(json);
        // With Object.class Gson builds plain maps, lists, strings and doubles, so a number such
        // as 20 comes back as 20.0.
        Object obj = gson.fromJson(json, Object.class);
        System.out.println(obj);
    }

    private void runListDemo() {
        LinkedList<Integer> input = new LinkedList<Integer>();
        input.add(200);
        input.add(600);

        Box<List<Integer>> box = new Box<>();
        box.value = input;

        // 对象转换为 json 字符串
        String json = gson.toJson(box);
        System.out.println(json);

        // 字符串转换为对象
        Type type = new TypeToken<Box<List<Integer>>>() {
        }.getType();
        Box<List<Integer>> fromJson = gson.fromJson(json, type);
        System.out.println("" + fromJson.value);
    }

    public static void main(String[] args) {
        new JsonDemo();
    }
}
