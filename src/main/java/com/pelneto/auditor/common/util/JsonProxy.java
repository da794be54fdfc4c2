/*
 * Wraps a value parsed by json-simple and reads nested values by dot-separated paths. The
 * constructor parses the string once. get walks object keys and array indexes and returns the leaf
 * as a string, joining arrays with ", ". keys lists the top-level object keys or array indexes.
 * Text that fails to parse leaves the wrapped value null, which isEmpty reports.
 */
package com.pelneto.auditor.common.util;

import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.Collection;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

@SuppressWarnings("unchecked")
public class JsonProxy
{
    private Object jsonObject;

    public JsonProxy(String jsonString)
    {
        jsonObject = JSONValue.parse(jsonString);
    }

    public boolean isEmpty()
    {
        return jsonObject == null;
    }

    /**
     * For {"a":{"b":[1,2]}}, get("a.b") gives "1, 2" and get("a.b.1") gives "2". A missing key
     * makes the next step land on null, so null is returned.
     */
    public String get(String path)
    {
        // The path is split on every dot, so a key that itself contains a dot cannot be reached.
        String[] pathSequence = path.split("\\.");

        Object obj = jsonObject;
        for (String pathElement : pathSequence)
        {
            if (obj instanceof JSONObject)
            {
                obj = ((JSONObject) obj).get(pathElement);
            }
            else if (obj instanceof JSONArray)
            {
                try
                {
                    obj = ((JSONArray) obj).get(Integer.parseInt(pathElement));
                }
                catch (NumberFormatException e)
                {
                    // a non-numeric index leaves the array as it is
                    continue;
                }
                catch (IndexOutOfBoundsException e)
                {
                    // an index outside the array finds nothing, as a missing key does
                    return null;
                }
            }
            else
            {
                // no way to get deeper
                return null;
            }
        }

        // A key whose JSON value is null also ends here.
        if (obj == null)
        {
            return null;
        }

        if (obj instanceof JSONArray)
        {
            // Array elements are joined using their toString, so nested objects appear as JSON
            // text.
            return Joiner.on(", ").join((JSONArray) obj);
        }
        else
        {
            return obj.toString();
        }
    }

    /**
     * Gives an empty collection for a scalar or for text that failed to parse.
     */
    public Iterable<String> keys()
    {
        Collection<String> keys = new ArrayList<>();
        if (jsonObject instanceof JSONObject)
        {
            for (Object key : ((JSONObject) jsonObject).keySet())
            {
                keys.add(key.toString());
            }
        }
        else if (jsonObject instanceof JSONArray)
        {
            for (int i = 0; i < ((JSONArray) jsonObject).size(); i++)
            {
                keys.add(String.valueOf(i));
            }
        }

        return keys;
    }

    @Override
    public String toString()
    {
        // Gives null rather than a string when parsing failed.
        return jsonObject == null ? null : jsonObject.toString();
    }
}
