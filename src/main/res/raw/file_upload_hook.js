// Run in web pages on the older web views whose file inputs can't open a file chooser
// (FileUploadHook): a click on a file input is told to the app (FileUploadHookAPI), which tells
// the user or offers the page in the compressed mode.
(function() {
  if (window.__fileUploadHook) {
    return;
  }
  window.__fileUploadHook = true;
  document.addEventListener('click', function(event) {
    var target = event.target;
    if (target && target.tagName === 'INPUT' && String(target.type).toLowerCase() === 'file') {
      FileUploadHookAPI.onFileInputClicked();
    }
  }, true);
})();
