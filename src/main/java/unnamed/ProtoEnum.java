/*
 * Enum value that is written and rendered only by its number.
 */
package unnamed;

public interface ProtoEnum {
   int getNumber();
}
