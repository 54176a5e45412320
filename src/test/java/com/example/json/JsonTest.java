/*
 * Tests for JSON handling: the JsonDemo program's printed output, and
 * TypedReflectiveTypeAdapterFactory. That factory writes a "__type__" entry with the class name
 * ahead of an object's fields. On reading, it builds the class named there when that class fits
 * the declared type and throws when it does not. An Object target ignores the entry and reads
 * plain maps and lists.
 */
package com.example.json;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.util.HashMap;

import org.junit.Test;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TypedReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.StringReader;

public class JsonTest {

	@Test
	public void demoPrintsTheChildAndWhatGsonReadsBack() {
		PrintStream out = System.out;
		// System.out is swapped for a buffer so main's printing can be compared, and restored in
		// finally even if main throws.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			JsonDemo.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The second line is Gson reading into a map, where every number comes back as a double
		// (20 becomes 20.0). Carriage returns are stripped so the check also holds with Windows
		// line endings.
		assertEquals("{\"parent\":{\"level\":20,\"name\":\"def\"}}\n{parent={level=20.0, name=def}}\n",
				buffer.toString().replace("\r", ""));
	}

	private static TypeAdapter<Object> adapter(Class<?> type) {
		// Built fresh on each call, with no instance creators, field names kept as written and
		// default exclusions.
		TypedReflectiveTypeAdapterFactory factory = new TypedReflectiveTypeAdapterFactory(
				new ConstructorConstructor(new HashMap()), FieldNamingPolicy.IDENTITY, Excluder.DEFAULT);
		return (TypeAdapter<Object>) factory.create(new Gson(), TypeToken.get(type));
	}

	static class Point {
		int x;
		String label;
	}

	static class Point3 extends Point {
		double z;
	}

	@Test
	public void typedAdapterWritesTheClassAndReadsItBack() throws Exception {
		Point3 p = new Point3();
		p.x = 4;
		p.label = "a";
		p.z = 1.5;
		StringWriter json = new StringWriter();
		adapter(Point3.class).write(new JsonWriter(json), p);
		// Fields of the subclass come before inherited ones: z, then x and label.
		assertEquals("{\"__type__\":\"" + Point3.class.getName() + "\",\"z\":1.5,\"x\":4,\"label\":\"a\"}", json.toString());

		// Read with the Point adapter, yet the type entry makes a Point3.
		Object back = adapter(Point.class).read(new JsonReader(new StringReader(json.toString())));
		assertEquals(Point3.class, back.getClass());
		assertEquals(4, ((Point3) back).x);
		assertEquals("a", ((Point3) back).label);
		assertEquals(1.5, ((Point3) back).z, 0);

		// an untyped object becomes a map; a class that is not assignable is refused
		Object map = adapter(Object.class).read(new JsonReader(new StringReader("{\"k\":[1,\"v\"]}")));
		// Numbers in an untyped read become doubles, so 1 reads back as 1.0.
		assertEquals("{k=[1.0, v]}", map.toString());
		try {
			// Point is not a Point3, so naming it under a Point3 target must throw
			// JsonSyntaxException.
			adapter(Point3.class).read(new JsonReader(new StringReader("{\"__type__\":\"" + Point.class.getName() + "\"}")));
			fail();
		} catch (JsonSyntaxException expected) {
		}
	}

	private static Object read(Class<?> type, String json) throws Exception {
		return adapter(type).read(new JsonReader(new StringReader(json)));
	}

	@Test
	public void typedAdapterWritesSubclassFieldsAndMakesNoClassForAnObjectTarget() throws Exception {
		Point3 p = new Point3();
		p.z = 1.5;
		StringWriter json = new StringWriter();
		// An adapter for the declared class Point still writes z, the Point3 field.
		adapter(Point.class).write(new JsonWriter(json), p);
		assertEquals(1.5, ((Point3) read(Point.class, json.toString())).z, 0);

		// an empty object, or one naming only the declared class, is an instance of that class
		assertEquals(Point.class, read(Point.class, "{}").getClass());
		assertEquals(Point.class, read(Point.class, "{\"__type__\":\"" + Point.class.getName() + "\"}").getClass());
		// an Object-typed target makes no instance of the class named, it reads a map
		assertEquals("{x=4.0}", read(Object.class, "{\"__type__\":\"" + Point.class.getName() + "\",\"x\":4}").toString());
	}
}
