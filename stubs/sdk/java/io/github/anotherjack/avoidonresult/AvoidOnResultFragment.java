// Stand-in for AvoidOnResult's headless fragment (io.github.anotherjack.avoidonresult, not
// served): it starts each activity with its own request code and routes the result back to the
// subject waiting on that code.
package io.github.anotherjack.avoidonresult;

import android.app.Fragment;
import android.content.Intent;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public class AvoidOnResultFragment extends Fragment {
    private final SparseArray<PublishSubject<ActivityResultInfo>> subjects = new SparseArray<>();
    private int nextRequestCode = 1;

    public AvoidOnResultFragment() {
        setRetainInstance(true);
    }

    Observable<ActivityResultInfo> startForResult(final Intent intent) {
        final PublishSubject<ActivityResultInfo> subject = PublishSubject.create();
        return subject.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                int requestCode = nextRequestCode;
                nextRequestCode = nextRequestCode % 0xffff + 1;
                subjects.put(requestCode, subject);
                startActivityForResult(intent, requestCode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PublishSubject<ActivityResultInfo> subject = subjects.get(requestCode);
        if (subject != null) {
            subjects.remove(requestCode);
            subject.onNext(new ActivityResultInfo(resultCode, data));
            subject.onComplete();
        }
    }
}
