/* Stands in for the WiEngine native libraries: the game loads libwiengine, libwiengine_binding and libwisound, and the Java stand-in does all the work. */
