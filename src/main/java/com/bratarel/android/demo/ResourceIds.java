/*
 * Integer resource IDs that MainActivity uses for its layout and options menu.
 */
package com.bratarel.android.demo;

public final class ResourceIds {
     public static final class Layout2 {
        public static final int main=      2130903199;
       }
     public static final class Menu2{
    	 public static final int main=      2131623945;
     }
}
