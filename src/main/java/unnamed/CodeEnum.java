package unnamed;

/**
 * A stats enum value written by its number; the same as {@link ProtoEnum}.
 */
public interface CodeEnum extends ProtoEnum {
}
