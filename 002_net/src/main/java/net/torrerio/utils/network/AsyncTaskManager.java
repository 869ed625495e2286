/*
 * Abstract AsyncTask that takes String parameters and has no progress or result type. Subclasses
 * must implement all three lifecycle steps.
 */
package net.torrerio.utils.network;

import android.os.AsyncTask;

public abstract class AsyncTaskManager extends AsyncTask<String, Void, Void> {

    @Override
    protected abstract void onPreExecute();

    @Override
    protected abstract Void doInBackground(String... strings);

    @Override
    protected abstract void onPostExecute(Void aVoid);
}
