package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixtevex.android.tv.App;

import java.util.concurrent.Callable;

import app.bean.SiteResult;

/**
 * Runs site requests on the app's worker and posts their answers to the screens that observe it.
 */
public class SiteViewModel extends ViewModel {
    public final MutableLiveData<SiteResult> result = new MutableLiveData<>();
    public final MutableLiveData<SiteResult> search = new MutableLiveData<>();

    // A task that fails posts nothing.
    public void execute(MutableLiveData<SiteResult> target, Callable<SiteResult> task) {
        // The task runs off the main thread; postValue hands the answer to observers on the main
        // thread.
        App.runOnWorker(() -> {
            try {
                target.postValue(task.call());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }
}
