/*
 * Declares one method, invalidate, for implementers to define.
 */
package unnamed;

interface Invalidatable
{
    void invalidate();
}
