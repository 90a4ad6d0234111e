package welnera.musictv.view.progress.asynctask;

import android.os.AsyncTask;

/**
 * Counts down from startCount to 1, one step per second, passing each value to the listener on the UI
 * thread.
 */
public class CountDownTask extends AsyncTask<Void, Integer, Void> {

    private boolean isProgressing = true;
    private int startCount;
    private ITaskProgress taskProgress;

    public CountDownTask(int startCount) {
        this.startCount = startCount;
        isProgressing = true;
    }

    public void setTaskProgress(ITaskProgress taskProgress) {
        this.taskProgress = taskProgress;
    }

    public boolean isProgressing() {
        return isProgressing;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // A startCount of 3 publishes 3, 2, 1 over about three seconds; zero or negative publishes nothing
        // and finishes at once.
        for(int i = startCount; i > 0; i--){
            publishProgress(i);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                break;
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        taskProgress.onProgressUpdate(values[0]);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Stays true if cancelled, since onPostExecute then never runs.
        isProgressing = false;
        taskProgress.onPostExecute();
    }

    public interface ITaskProgress{
        public void onProgressUpdate(Integer i);
        public void onPostExecute();
    }
}
