// Stand-in for Play in-app review's ReviewInfo: the grant to show one review flow.
package com.google.android.play.core.review;

public class ReviewInfo {
}
