/*
 * An empty ViewModel that declares no fields or methods of its own.
 */
package com.quavafen.template.module.drama.viewmodel

import androidx.lifecycle.ViewModel

class DramaDetailViewModel : ViewModel() {
}
