package com.welvevia.util.inifile;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * One [heading] of an ini file, with its items in file order.
 */
public class IniFileHeading {

    private String name;
    private Map values = new HashMap();
    private List entries = new LinkedList();

    public IniFileHeading(String title) {
        name = title;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the item names in file order
     */
    public List entryList() {
        return entries;
    }

    /**
     * @return the item names in file order
     */
    public Collection getItems() {
        return entries;
    }

    public boolean entryExists(String item) {
        return values.containsKey(item);
    }

    public String getValue(String item) throws IniFileItemException {
        if (!values.containsKey(item)) {
            throw new IniFileItemException("Could not find item \"" + item + "\" in heading \"" +
                                           name + "\"", item);
        }
        return (String) values.get(item);
    }

    /**
     * Adds the item, or replaces its value where it keeps its position.
     */
    public void setValue(String item, String value) {
        if (!values.containsKey(item)) {
            entries.add(item);
        }
        values.put(item, value);
    }

    public void removeItem(String item) {
        values.remove(item);
        entries.remove(item);
    }
}
