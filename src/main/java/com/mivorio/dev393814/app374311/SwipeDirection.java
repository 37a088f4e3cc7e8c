/*
 * Three swipe directions (NONE, LEFT and RIGHT) with no data or behaviour.
 */
package com.mivorio.dev393814.app374311;

enum SwipeDirection {
    NONE,
    LEFT,
    RIGHT
}
