package com.elbebex.util.qualifier;

/**
 * A predicate over arbitrary objects; each implementation defines the criteria.
 */
public interface IQualifier<T>
{
    /**
     * Evaluates if the object should be qualified or not
     *
     * @param obj The object to qualify
     * @return Whether the object satisfies whatever is defined by the implementing
     * qualifier
     */
    boolean qualifies(T obj);
}
