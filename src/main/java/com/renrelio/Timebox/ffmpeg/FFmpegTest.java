/*
 * Empty class with no fields or methods.
 */
package com.renrelio.Timebox.ffmpeg;

public class FFmpegTest {

}
