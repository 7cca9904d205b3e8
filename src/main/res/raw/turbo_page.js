// Run once a web page that came through the compression proxy has loaded (WebPage.injectTurboScript,
// page mode WebviewTurbo). Nothing in the app reads what it does, so it does nothing.
(function() {
})();
