package unnamed;

/**
 * Receives the fields of a form that a request sends.
 */
public interface FormData {
    void addField(String name, String value);
}
