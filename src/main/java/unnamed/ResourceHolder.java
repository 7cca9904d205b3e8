/*
 * Holds one PromptOutcome in a final field.
 */
package unnamed;

public class ResourceHolder {

    public final PromptOutcome resource;

    public ResourceHolder(PromptOutcome resource) {
        this.resource = resource;
    }

}
