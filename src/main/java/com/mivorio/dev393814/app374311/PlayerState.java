/*
 * Four playback states (Stopped, Preparing, Playing and Paused) as a plain enum with no data.
 */
package com.mivorio.dev393814.app374311;

enum PlayerState {
    Stopped,
    Preparing,
    Playing,
    Paused
}
