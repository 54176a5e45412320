/*
 * Serializes and deserializes objects through reflection, writing each non-null object as a JSON
 * object whose first member is the runtime class name, followed by its bound fields. On reading,
 * that name selects a subclass of the declared type to instantiate. The factory keeps three
 * concurrent caches, shared by every Adapter it creates: classes by name, constructors by class,
 * and bound fields by non-generic class. Reading buffers every member value by name, so values
 * that arrive before the type member can be copied onto the subclass instance once it is created.
 * Arrays, strings, numbers and booleans met by this adapter become lists, strings, doubles and
 * booleans.
 */
package com.google.gson.internal.bind;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.StringMap;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Adapt non-primitive classes by reflection. It can generate json for private fields and records the runtime class name
 * under a {@code __type__} member so that it can be restored when reading into its declared class or a superclass; an
 * Object-typed target reads it as a map.
 */
public final class TypedReflectiveTypeAdapterFactory implements TypeAdapterFactory {

	/**
	 * Package-visible because each Adapter builds the constructor for its declared type from it.
	 */
	final ConstructorConstructor constructorConstructor;
	private final FieldNamingStrategy fieldNamingPolicy;
	private final Excluder excluder;
	/**
	 * Member name written right after the opening brace and checked on every member while reading.
	 */
	private static final String TYPE_FIELD = "__type__";

	public TypedReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor, FieldNamingStrategy fieldNamingPolicy,
			Excluder excluder) {
		this.constructorConstructor = constructorConstructor;
		this.fieldNamingPolicy = fieldNamingPolicy;
		this.excluder = excluder;
	}

	/**
	 * Filled only after a successful load, so a name that fails to load is looked up again on each
	 * read.
	 */
	private Map<String, Class<?>> classCache = new ConcurrentHashMap<String, Class<?>>();
	private Map<Class<?>, ObjectConstructor<?>> constructorCache = new ConcurrentHashMap<Class<?>, ObjectConstructor<?>>();
	/**
	 * Keyed by raw class; only classes without type parameters are stored, because a generic
	 * class's resolved field types depend on its type arguments.
	 */
	private Map<Class<?>, Map<String, BoundField>> fieldsCache = new ConcurrentHashMap<Class<?>, Map<String, BoundField>>();

	/**
	 * Walks from raw up to, but not including, Object and resolves each field's generic type
	 * against the current token. For example, a field of type T in Base<T> reached through Sub
	 * extends Base<String> resolves to String. Subclass fields come first in insertion order, and
	 * an interface yields an empty map. Two fields mapping to the same JSON name, even across the
	 * hierarchy, throw IllegalArgumentException.
	 */
	private Map<String, BoundField> createBoundFields(Gson context, TypeToken<?> type, Class<?> raw) {
		Map<String, BoundField> result = new LinkedHashMap<String, BoundField>();
		if (raw.isInterface()) {
			return result;
		}

		// Captured because type is reassigned as the loop climbs, and the error message should
		// name the starting type.
		Type declaredType = type.getType();
		while (raw != Object.class) {
			Field[] fields = raw.getDeclaredFields();
			for (Field field : fields) {
				boolean serialize = includeField(field, true);
				boolean deserialize = includeField(field, false);
				if (!serialize && !deserialize) {
					continue;
				}
				// Needed so that private fields can be read and written.
				field.setAccessible(true);
				Type fieldType = $Gson$Types.resolve(type.getType(), raw, field.getGenericType());
				BoundField boundField = new BoundField(context, field, getFieldName(field), TypeToken.get(fieldType), serialize, deserialize);

				BoundField previous = result.put(boundField.name, boundField);
				if (previous != null) {
					throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named " + previous.name);
				}
			}
			// Moves to the superclass, carrying resolved type arguments upward.
			type = TypeToken.get($Gson$Types.resolve(type.getType(), raw, raw.getGenericSuperclass()));
			raw = type.getRawType();
		}

		return result;
	}

	/**
	 * Returns a map of field names to {@link BoundField bound fields} for {@code type}.
	 */
	private Map<String, BoundField> getBoundFields(Gson context, TypeToken<?> type) {
		return getBoundFields(context, type.getRawType(), type);
	}

	/**
	 * Returns a map of field names to {@link BoundField bound fields} for {@code raw}.
	 */
	private Map<String, BoundField> getBoundFields(Gson context, Class<?> raw) {
		return getBoundFields(context, raw, null);
	}

	private Map<String, BoundField> getBoundFields(Gson context, Class<?> raw, TypeToken<?> type) {
		Map<String, BoundField> value = fieldsCache.get(raw);
		if (null == value) {
			// With no token given, TypeToken.get(raw) is used, so type variables in the class stay
			// unresolved.
			value = createBoundFields(context, type != null ? type : TypeToken.get(raw), raw);
			// Generic classes are not cached, their fields depend on the type arguments
			TypeVariable<?>[] vars = raw.getTypeParameters();
			if (null == vars || vars.length == 0) {
				fieldsCache.put(raw, value);
			}
		}
		return value;
	}

	/**
	 * Loads through this class's class loader. Any failure prints the stack trace and returns
	 * null, which callers treat as "use the declared type".
	 */
	final Class<?> getClassByName(String className) {
		Class<?> clazz = classCache.get(className);
		if (null == clazz) {
			try {
				clazz = getClass().getClassLoader().loadClass(className);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			classCache.put(className, clazz);
		}
		return clazz;
	}

	private String getFieldName(Field f) {
		SerializedName serializedName = f.getAnnotation(SerializedName.class);
		return serializedName == null ? fieldNamingPolicy.translateName(f) : serializedName.value();
	}

	/**
	 * Caches one ObjectConstructor per class, so repeated reads of the same subclass skip
	 * constructor lookup.
	 */
	final Object newInstance(Class<?> cls) {
		ObjectConstructor<?> constructor = constructorCache.get(cls);
		if (null == constructor) {
			constructor = constructorConstructor.get(TypeToken.get(cls));
			constructorCache.put(cls, constructor);
		}
		return constructor.construct();
	}

	@Override
	public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
		Class<?> raw = type.getRawType();
		// False only for primitive classes such as int.class; returning null lets other factories
		// handle them.
		if (!Object.class.isAssignableFrom(raw)) {
			return null; // it's a primitive!
		}
		return new Adapter<T>(this, context, type);
	}

	public boolean includeField(Field f, boolean serialize) {
		return !excluder.excludeClass(f.getType(), serialize) && !excluder.excludeField(f, serialize);
	}

	public static final class Adapter<T> extends TypeAdapter<T> {
		private ObjectConstructor<T> constructor;
		private TypeToken<T> type;
		private Gson gson;
		final TypedReflectiveTypeAdapterFactory factory;

		Adapter(TypedReflectiveTypeAdapterFactory factory, Gson gson, TypeToken type) {
			this.factory = factory;
			this.gson = gson;
			this.type = type;
			// The constructor for the declared type, used when no usable type member precedes the
			// first field.
			this.constructor = factory.constructorConstructor.get(type);
		}

		/** Copies the values read so far onto the instance created for the class named in the type field. */
		private void populate(Map<String, Object> fieldValueMap, Object obj) {
			// Looks up fields on the runtime class of obj, so subclass-only members that were
			// buffered earlier are applied too. Names with no matching field are ignored. Values
			// pass through set, which narrows Doubles read generically.
			if (!(null == fieldValueMap || fieldValueMap.isEmpty())) {
				Map<String, BoundField> fieldMap = factory.getBoundFields(gson, obj.getClass());
				for (String key : fieldValueMap.keySet()) {
					BoundField field = fieldMap.get(key);
					if (null != field) {
						field.set(obj, fieldValueMap.get(key));
					}
				}
			}
		}

		@Override
		public T read(JsonReader in) throws IOException {
			Object newInstance = null;
			JsonToken jt = in.peek();
			if (jt == JsonToken.NULL) {
				in.nextNull();
				return null;
			} else if (jt == JsonToken.BEGIN_ARRAY) {
				ArrayList<Object> arrayList = new ArrayList<Object>();
				in.beginArray();
				while (in.hasNext()) {
					// Each element is decoded by this same method, so nested objects are built
					// against the same declared type.
					arrayList.add(read(in));
				}
				in.endArray();
				return (T) arrayList;
			} else if (jt == JsonToken.BEGIN_OBJECT) {
				Map<String, Object> fieldValueMap = new HashMap<String, Object>();
				try {
					in.beginObject();
					Map<String, BoundField> boundFields = null;

					while (in.hasNext()) {
						String fieldName = in.nextName();
						if (null != fieldName && fieldName.equals(TYPE_FIELD)) {
							String boundClsName = in.nextString();
							// The block is left empty when the name is empty, when the target is
							// Object (which always reads as a map), or when the name matches the
							// declared class; the instance is then created on the next member.
							if (null == boundClsName || boundClsName.length() == 0 || type.getRawType() == Object.class
									|| type.getRawType().getName().equals(boundClsName)) {

							} else {
								Class<?> cls = factory.getClassByName(boundClsName);
								// A loadable class that is not a subtype of the declared raw type
								// is rejected rather than instantiated.
								if (null != cls && !type.getRawType().isAssignableFrom(cls)) {
									throw new JsonSyntaxException(boundClsName + " is not assignable to " + type.getRawType().getName());
								}
								if (null != cls) {// 类名未找到，包括不存在、包名正确类名大小写错误等都会导致类失败
									newInstance = factory.newInstance(cls);
									populate(fieldValueMap, newInstance);
									// From here on, members are bound against the subclass's
									// fields.
									boundFields = factory.getBoundFields(gson, cls);
								}
							}
							// Skips buffering, so the type name never reaches populate.
							continue;
						} else {
							// The first ordinary member creates the instance lazily. Object
							// targets get a StringMap and leave boundFields null; every other
							// target gets the declared type with its fields.
							if (null == newInstance) {
								if (type.getRawType() == Object.class) {
									newInstance = new StringMap();
								} else {
									newInstance = constructor.construct();
									boundFields = factory.getBoundFields(gson, type);
								}
							}
						}
						Object obj = null;

						// boundFields is null only when newInstance is the StringMap, so this
						// branch treats the instance as a map.
						if (null == boundFields) {
							obj = read(in);
							((Map) newInstance).put(fieldName, obj);// 没有BoundField的兼容模式
						} else {
							BoundField field = boundFields.get(fieldName);
							if (null == field) {
								// Unknown members are still decoded, not skipped, so populate can
								// apply them if a later type member selects a subclass that
								// declares them.
								obj = read(in);
							} else {
								if (!field.deserialized) {
									// Members excluded from deserialization are buffered as null.
									in.skipValue();
								} else {
									// Stores the value into the instance and returns it for the
									// buffer.
									obj = field.read(in, newInstance);
								}
							}
						}

						fieldValueMap.put(fieldName, obj);
					}
				} catch (IllegalStateException e) {
					e.printStackTrace();
					// Reader state errors, such as an unexpected token, surface as
					// JsonSyntaxException.
					throw new JsonSyntaxException(e);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					throw new AssertionError(e);
				}
				in.endObject();
				// Reached for {} or for an object holding only an ignored type member. Object
				// targets get a bare Object; other targets get the declared type with default
				// field values.
				if (null == newInstance) {
					newInstance = type.getRawType() == Object.class ? new Object() : constructor.construct();
				}
				return (T) newInstance;
			} else {
				if (jt == JsonToken.STRING) {
					return (T) in.nextString();
				} else if (jt == JsonToken.NUMBER) {
					// Every number becomes a Double, so 7 is returned as 7.0.
					return (T) Double.valueOf(in.nextDouble());
				} else if (jt == JsonToken.BOOLEAN) {
					return (T) Boolean.valueOf(in.nextBoolean());
				} else {
					// Any other token, such as a name or the end of the document, cannot start a
					// value here.
					throw new IllegalStateException();
				}
			}
		}

		@Override
		public void write(JsonWriter out, T value) throws IOException {
			if (value == null) {
				out.nullValue();
				return;
			}

			out.beginObject();
			Class vCls = value.getClass();
			// A bare Object is written as {} with no type member; reading {} into an Object target
			// gives back a bare Object.
			if (Object.class.equals(vCls)) {
				out.endObject();
				return;
			}

			try {
				String clsName = vCls.getName();
				out.name(TYPE_FIELD);
				out.value(clsName);
				// The declared token is used when the runtime class matches it, so its type
				// arguments resolve. A subclass uses its raw class, without type arguments.
				Map<String, BoundField> boundFields = vCls == type.getRawType() ? factory.getBoundFields(gson, type)
						: factory.getBoundFields(gson, vCls);
				for (BoundField boundField : boundFields.values()) {
					if (boundField.serialized) {
						out.name(boundField.name);
						boundField.write(out, value);
					}
				}
			} catch (IllegalAccessException e) {
				throw new AssertionError();
			}
			out.endObject();
		}
	}

	/**
	 * Pairs a reflective field with its JSON name, resolved type and include flags. Its adapter is
	 * fetched from Gson on first use rather than in the constructor.
	 */
	static class BoundField {
		final String name;
		final Field field;
		final TypeToken<?> fieldType;

		TypeAdapter<?> typeAdapter;
		boolean serialized;
		boolean deserialized;
		final boolean isPrimitive;
		final Gson context;

		protected BoundField(Gson context, Field field, String name, TypeToken<?> fieldType, boolean serialized, boolean deserialized) {
			this.context = context;

			this.name = name;
			this.field = field;
			this.fieldType = fieldType;
			this.serialized = serialized;
			this.deserialized = deserialized;
			this.isPrimitive = Primitives.isPrimitive(fieldType.getRawType());
		}

		private TypeAdapter<?> getTypeAdapter() {
			if (null == typeAdapter) {
				this.typeAdapter = context.getAdapter(fieldType);
			}
			return typeAdapter;
		}

		/**
		 * Parses toString() as a double and narrows it, so a Double 3.7 becomes int 3 and long 3.
		 * A char takes the first character of the text. Any other type, including double, is
		 * returned unchanged.
		 */
		Object castNumber(Class fCls, Object valueObj) {
			if (valueObj == null) {
				return null;
			}
			if (fCls == byte.class || fCls == Byte.class) {
				return Double.valueOf(valueObj.toString()).byteValue();
			}

			if (fCls == char.class || fCls == Character.class) {
				return valueObj.toString().charAt(0);
			}

			if (fCls == short.class || fCls == Short.class) {
				return Double.valueOf(valueObj.toString()).shortValue();
			}

			if (fCls == int.class || fCls == Integer.class) {
				return Double.valueOf(valueObj.toString()).intValue();
			}

			if (fCls == long.class || fCls == Long.class) {
				return Double.valueOf(valueObj.toString()).longValue();
			}

			if (fCls == float.class || fCls == Float.class) {
				return Double.valueOf(valueObj.toString()).floatValue();
			}

			return valueObj;
		}

		/** Read the value of the field */
		Object get(Object instance) {
			try {
				return field.get(instance);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		/**
		 * A JSON null for a primitive field leaves the field at its current value, because setting
		 * null on a primitive field is not allowed.
		 */
		Object read(JsonReader reader, Object instance) throws IOException, IllegalAccessException {
			Object fieldValue = getTypeAdapter().read(reader);
			if (fieldValue != null || !isPrimitive) {
				field.set(instance, fieldValue);
			}
			return fieldValue;
		}

		/** Write the value into the field */
		void set(Object instance, Object fieldValue) {
			try {
				// Converts first because buffered values read without a field adapter are Doubles;
				// any failure is rethrown as a RuntimeException.
				field.set(instance, castNumber(field.getType(), fieldValue));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		void write(JsonWriter writer, Object value) throws IOException, IllegalAccessException {
			Object fieldValue = field.get(value);
			// The wrapper can switch to an adapter for the value's runtime class when it differs
			// from the declared field type.
			TypeAdapter t = new TypeAdapterRuntimeTypeWrapper(context, getTypeAdapter(), fieldType.getType());
			t.write(writer, fieldValue);
		}
	}
}
