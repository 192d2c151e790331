/*
 * Keeps one object of type T as Gson JSON under a fixed key in the private "storage" preferences.
 * Subclasses choose the key and class. get returns null while nothing has been stored.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class JsonStorage<T> {

	SharedPreferences preferences;
	String key;
	Class<T> type;

	JsonStorage(Context context, String key, Class<T> type) {
		this.preferences = context.getSharedPreferences("storage", Context.MODE_PRIVATE);
		this.key = key;
		this.type = type;
	}

	public void store(T model) {
		// commit writes synchronously, so a get right after store sees the new value.
		preferences.edit().putString(key, new Gson().toJson(model)).commit();
	}

	public T get() {
		return new Gson().fromJson(preferences.getString(key, null), type);
	}
}
