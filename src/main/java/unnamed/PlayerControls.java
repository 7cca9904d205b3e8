/*
 * Declares player operations, most of which return PlayerControls so calls can chain, plus an
 * accessor for a fragment result.
 */
package unnamed;

public interface PlayerControls {

    boolean isActive();

    PlayerControls reset();


    PlayerControls seek(long pos);

    PlayerControls setItemListener(PlaybackItemListener itemListener);

    PlayerControls setResultCallback(ResultCallback callback);

    OperaFragment getResult();

}
