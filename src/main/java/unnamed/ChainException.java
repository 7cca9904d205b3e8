/*
 * Unchecked exception carrying a message, with the provider failure as its cause.
 */
package unnamed;

public final class ChainException extends RuntimeException
{
    public ChainException(String message, Exception providerFailure)
    {
        super(message, providerFailure);
    }
}
