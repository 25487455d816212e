/*
 * Dismisses and clears the static `CheckUpdate.updateDialog` if one is set, then asks the owner to
 * install the APK only when `install` is true.
 */
package com.bratarel.licai.taskservice;

class InstallRunnable implements Runnable {

    final CheckUpdate owner;
    final boolean install;

    InstallRunnable(CheckUpdate arg, boolean isInstall) {
        owner = arg;
        install = isInstall;
    }


    @Override
    public void run() {
        if (CheckUpdate.updateDialog != null) {
            CheckUpdate.updateDialog.cancel();
            CheckUpdate.updateDialog = null;
        }
        if (install) {
            owner.installApk();
        }
    }
}
