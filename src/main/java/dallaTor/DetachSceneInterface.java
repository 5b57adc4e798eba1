/*
 * Declares a single callback, mDetachChildScene, for implementers to provide.
 */
package dallaTor;

public interface DetachSceneInterface {

	public void mDetachChildScene ();
}
