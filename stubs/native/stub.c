/*
 * Stand-in for the game's native libraries (libcocosdenshion, liblua, libgame), which this Java
 * project does not hold. The build compiles this file into three empty shared libraries so that
 * MainActivity's System.loadLibrary calls succeed; no native method is provided.
 */
int zsqz2_native_stub;
