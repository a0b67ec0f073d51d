package com.lorsator.common.execution;

/**
 * Executes an action on a parameter and returns a result.
 * 
 * @param <P>
 *            Parameter Type
 * @param <R>
 *            Result Type
 */
public interface Executor<P, R>
{
    /**
     * Any checked exception can escape, so callers must handle Exception itself.
     */
    public R execute(P parameter) throws Exception;
}
