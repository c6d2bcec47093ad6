package com.auth0.android.lock.views.contract;

import com.auth0.android.lock.ui.ViewContent;

/**
 * A view that can render content, with access to its context and configuration.
 */
public interface RenderableView extends ViewContext {

    /**
     * Called when new content must be rendered by the view.
     *
     * @param html the content to display
     */
    void render(ViewContent html);
}
