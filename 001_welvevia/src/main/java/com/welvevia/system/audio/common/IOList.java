package com.welvevia.system.audio.common;

import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Represents a list of Input, Output (Meter) outputs or Inserts
 */
public class IOList
{
    public static final int FE_ONLY_LIST_OFFSET = 100;

    private String listName;
    /**
     * A TreeSet keeps entities sorted by their natural ordering and drops any that compare equal.
     * Entities must therefore be Comparable, or adding throws ClassCastException.
     */
    private TreeSet entities;
    private int number;
    private int displayPosition;

    public IOList(String name, int num, int dispPos)
    {
        listName = name;
        number = num;
        displayPosition = dispPos;
        entities = new TreeSet();
    }

    /**
     * Throws NoSuchElementException when the list is empty.
     */
    public AssignableSetupEntity getFirstEntity()
    {
        return (AssignableSetupEntity)entities.first();
    }


    /**
     * Set number.
     *
     * @param number the number to set.
     */
    public void setNumber(int number)
    {
        this.number = number;
    }

    /**
     * Get number.
     *
     * @return number.
     */
    public int getNumber()
    {
        return number;
    }

    /**
     * Get name
     *
     * @return name.
     */
    public String getName()
    {
        return listName;
    }

    /**
     * Set name
     *
     * @param name the name to set.
     */
    public void setName(String name)
    {
        this.listName = name;
    }

    /**
     * get display position
     * @return the display position
     */
    public int getDisplayPosition()
    {
        return displayPosition;
    }

    /**
     * Set the display position
     * @param pos the display position
     */
    public void setDisplayPosition(int pos)
    {
        displayPosition = pos;
    }


    /**
     * Add an entity to the list
     *
     * @param entity
     */
    public boolean addEntity(AssignableSetupEntity entity)
    {
        // The back-reference is set before insertion, even when add returns false because an equal
        // entity is already held.
        entity.setList(this);
        return addEntityToList(entity);
    }

    /**
     * Subclasses can change how entities are stored without touching the back-reference set in
     * addEntity.
     */
    protected boolean addEntityToList(AssignableSetupEntity entity)
    {
        return entities.add(entity);
    }


    /**
     * Remove an entity from the list
     * @param entity
     * @return true if the entity was removed
     */
    public boolean removeEntity(AssignableSetupEntity entity)
    {
        boolean removeOK = false;
        if (entity == null) return false;

        // Matches with equals by a linear scan, not TreeSet.remove, which would match by
        // compareTo. Only the first equal entity is removed.
        Iterator iter = entities.iterator();
        while (iter.hasNext())
        {
            AssignableSetupEntity ase = (AssignableSetupEntity) iter.next();
            if (entity.equals(ase))
            {
                iter.remove();
                removeOK = true;
                break;
            }
        }
        if (removeOK)  // mop up stray entities lists
        {
            entity.setList(null);
        }
        return removeOK;
    }
    /**
     * Same contract as Collection.toArray. The given array is filled if large enough, otherwise a
     * new array of its runtime type is returned, in ascending order.
     */
    public Object[] getEntities(Object[] array)
    {
        return entities.toArray(array);
    }


    /**
     * Clear the list ready for rebuilding.
     */
    public void clear()
    {
        entities.clear();
    }

    /**
     * Does the list contain that entity.
     *
     * @param entity the entity to check for
     * @return True if the list contains the entity. False otherwise.
     */
    public boolean contains(AssignableSetupEntity entity)
    {
        return entities.contains(entity);
    }

    public boolean isEmpty()
    {
        return entities.isEmpty();
    }

    public int size()
    {
        return entities.size();
    }

    public Iterator iterator()
    {
        return entities.iterator();
    }

    /**
     * Equality uses number and name only; display position is ignored.
     */
    public boolean equals(Object other)
    {
        IOList ioList = (IOList)other;
        return number == ioList.number && listName.equals(ioList.listName);
    }

    /**
     * Built from the same two fields as equals, so equal lists hash alike.
     */
    public int hashCode()
    {
        int result = 17;
        result = 37*result+number;
        result = 37*result+listName.hashCode();
        return result;
    }

    /**
     * Debug text listing each entity's toString in sorted order.
     */
    public String printList()
    {
        StringBuffer list = new StringBuffer("IOList ");
        list.append(number);
        list.append(" <");
        list.append(listName);
        list.append(" > size: ");
        list.append(entities.size());
        list.append(" ");
        Iterator iter = entities.iterator();
        while (iter.hasNext())
        {
            list.append(iter.next());
            list.append(" ");
        }
        return list.toString();
    }

    public String toString()
    {
        return "[IOList " + number + " <" + listName + ">: " + size() + " entities]";
    }

    /**
     * Orders by list number, so two lists with the same number compare as equal.
     */
    public static class NaturalOrderComparator implements Comparator
    {
        public int compare(Object o1, Object o2)
        {
            IOList ioListA = (IOList)o1;
            IOList ioListB = (IOList)o2;
            Integer listNumberA = new Integer(ioListA.getNumber());
            Integer listNumberB = new Integer(ioListB.getNumber());
            return listNumberA.compareTo(listNumberB);
        }
    }

    /**
     * Orders by display position, so lists sharing a position compare as equal and collapse in a
     * sorted set.
     */
    public static class DisplayOrderComparator implements Comparator
    {
        public int compare(Object o1, Object o2)
        {
            IOList ioListA = (IOList)o1;
            IOList ioListB = (IOList)o2;
            Integer listPositionA = new Integer(ioListA.getDisplayPosition());
            Integer listPositionB = new Integer(ioListB.getDisplayPosition());
            return listPositionA.compareTo(listPositionB);
        }
    }
}
