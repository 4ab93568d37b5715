// Stands for generated code: the ids of the layouts' data binding variables, which the data binding
// compiler makes (no such compiler runs in this build).
package com.ralvirex.taxibooker.lataxis.newcastle;

public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
