package com.alronix.basegameutils;

import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The AndEngine activity base of the Modak Munch game. Its game-services sign-in is a service and
 * is not part of this build.
 */
public abstract class MBaseGameActivity extends BaseGameActivity {
}
