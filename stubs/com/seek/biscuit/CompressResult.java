// This project's replacement of Biscuit (com.seek.biscuit, not served by any registry): the result of one run.
package com.seek.biscuit;

import java.util.ArrayList;

public class CompressResult {
    /** Written files. */
    public ArrayList<String> mSuccessPaths = new ArrayList<>();
    /** Inputs that could not be compressed. */
    public ArrayList<String> mExceptionPaths = new ArrayList<>();
}
