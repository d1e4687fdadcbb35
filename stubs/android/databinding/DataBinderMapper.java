// Stand-in for android.databinding.DataBinderMapper of the data-binding runtime (AGP 3.1 era), which
// no registry serves. Only the members com.pelnemex.beecut.DataBinderMapperImpl overrides; the real
// class's getLayoutId and convertBrIdToString are called by nothing here and are left out.
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
