/*
 * Lists where a value came from, each constant with a fixed int code. fromValue maps a code back
 * by linear search and throws IllegalArgumentException for an unknown code such as 4.
 */
package unnamed;

public enum DataSource
{
    USER( 1 ),
    PUSH_DATA( 2 ),
    DEFAULT_VALUES( 3 );
    
    public final int value;

    private DataSource( int value )
    {
        this.value = value;
    }

    public static DataSource fromValue( int value )
    {
        DataSource arr[] = values();
        for ( int i = 0; i < arr.length; i++ )
        {
            DataSource source = arr[ i ];
            if ( source.value == value )
                return source;
        }

        throw new IllegalArgumentException( "Unknown value" );
    }
}
